package comparators

import languages.LanguageListItem

/** Orders language rows (kind 7): installed ones first, then by name. */
class ItemComparator(val kind: Int) : Comparator<LanguageListItem> {
    override fun compare(a: LanguageListItem, b: LanguageListItem): Int =
        compareValuesBy(a, b, { !it.language.installStatus.isInstalled }, { it.language.displayText })
}
