/*
 * Robolectric tests drive the swipe card composables with real touch gestures and check what the
 * callbacks and the backing state list record. Each test sets the content, then swipes
 * horizontally from a node's center. List contents are read inside runOnIdle so that recomposition
 * has settled before the assertions run, and the lefts and rights counters record which callback
 * fired.
 */
package de.dordelor.simpleswipecard

import androidx.compose.material3.Text
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.swipe
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SimpleSwipeCardTest {

    @get:Rule
    val rule = createComposeRule()

    /**
     * JUnit builds a new test class instance for each test, so both counters start at zero in
     * every test.
     */
    private var lefts = 0
    private var rights = 0

    /**
     * Swipes horizontally from the node's center with no vertical movement; a negative distance
     * goes left and a positive one goes right.
     */
    private fun drag(text: String, distance: Float) =
        rule.onNodeWithText(text).performTouchInput { swipe(center, center + Offset(distance, 0f)) }

    /**
     * Wraps the fronts in a snapshot state list so the deck can remove entries and recompose; each
     * back is built from its front.
     */
    private fun cards(vararg fronts: String) =
        mutableStateListOf(*fronts.map { SwipeCard(it, "back of $it") }.toTypedArray())

    @Test
    fun textDeckShowsEachFrontAndSwipesTheTopCardOffBothWays() {
        val cards = cards("one", "two", "three")
        rule.setContent {
            SwipeCardDeck(swipeCards = cards, moveLeftFunction = { lefts++ }, moveRightFunction = { rights++ })
        }
        listOf("one", "two", "three").forEach { rule.onNodeWithText(it).assertExists() }

        drag("two", -1000f)
        // Swiping the card shown as two drops the first list entry, one, and counts one left move.
        rule.runOnIdle { assertEquals(listOf("two", "three"), cards.map { it.front }) }
        assertEquals(1 to 0, lefts to rights)
        rule.onNodeWithText("one").assertDoesNotExist()

        drag("three", 1000f)
        rule.runOnIdle { assertEquals(listOf("three"), cards.map { it.front }) }
        assertEquals(1 to 1, lefts to rights)
    }

    @Test
    fun contentDeckCountsIndexOverReversedListAndRemovesTopCard() {
        val cards = cards("one", "two", "three")
        rule.setContent {
            SwipeCardDeck(swipeCards = cards, moveRightFunction = { rights++ }) { index, item ->
                Text("$index:${item.front}")
            }
        }
        // The index counts over the reversed list, so the last entry gets 0 and the first gets 2.
        listOf("2:one", "1:two", "0:three").forEach { rule.onNodeWithText(it).assertExists() }

        drag("0:three", 1000f)
        rule.runOnIdle { assertEquals(listOf("two", "three"), cards.map { it.front }) }
        assertEquals(1, rights)
        listOf("1:two", "0:three").forEach { rule.onNodeWithText(it).assertExists() }
    }

    @Test
    fun dragShortOfTheThresholdKeepsTheDeck() {
        val cards = cards("one", "two")
        rule.setContent {
            SwipeCardDeck(swipeCards = cards, moveLeftFunction = { lefts++ }, moveRightFunction = { rights++ })
        }
        // A 300 px drag either way stays under the swipe threshold, while the 1000 px drags in the
        // other tests cross it.
        drag("one", -300f)
        drag("one", 300f)
        rule.runOnIdle { assertEquals(listOf("one", "two"), cards.map { it.front }) }
        assertEquals(0 to 0, lefts to rights)
        rule.onNodeWithText("one").assertExists()
    }

    @Test
    fun enabledCardSwipedPastTheThresholdCallsBackAndHides() {
        rule.setContent {
            SwipeCard(isEnabled = true, moveLeftFunction = { lefts++ }, moveRightFunction = { rights++ }) {
                Text("card")
            }
        }
        drag("card", -1000f)
        rule.onNodeWithText("card").assertDoesNotExist()
        assertEquals(1 to 0, lefts to rights)
    }

    @Test
    fun cardLeftDisabledIgnoresASwipe() {
        rule.setContent {
            // isEnabled keeps its default here, and the swipe must be ignored.
            SwipeCard(moveLeftFunction = { lefts++ }, moveRightFunction = { rights++ }) { Text("card") }
        }
        drag("card", -1000f)
        rule.onNodeWithText("card").assertExists()
        assertEquals(0 to 0, lefts to rights)
    }
}
