package androidx.appcompat.widget

/*
 * Stand-in for the shrunk name under which ItemSelectionListener's library case 1 calls appcompat's
 * package-private SearchView.onItemSelected (a suggestion picked); nothing in the app runs that case.
 */
fun SearchView.q(position: Int) {
    onItemSelected(position)
}
