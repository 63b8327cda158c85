package app.ui

/*
 * Stand-in for appcompat's ListPopupWindow under the shrunk name that ItemSelectionListener's
 * library case 0 names: its drop-down list ([Z]), whose selection can be shown again. Nothing in the
 * app runs that case.
 */
open class p2_2 {
    interface DropDownList {
        fun setListSelectionHidden(hidden: Boolean)
    }

    @JvmField
    var Z: DropDownList? = null
}
