package de.dordelor.simpleswipecard

/**
 * Data class that represents a single swipe card.
 *
 * @property front Text of the front content
 * @property back Text of the back content
 * @property author Optional text of the author information
 */
data class SwipeCard(
    val front: String,
    val back: String,
    val author: String? = ""
)
