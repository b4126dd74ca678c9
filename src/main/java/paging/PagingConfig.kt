package paging

/**
 * Page sizes of the grouped schedule lists: a page of classes (as the studio's class list asks for
 * 25) and a page loaded on scroll (as the by-category list asks for 10).
 */
object PagingConfig {
    fun perPage(): Int = 25

    fun perScroll(): Int = 10
}
