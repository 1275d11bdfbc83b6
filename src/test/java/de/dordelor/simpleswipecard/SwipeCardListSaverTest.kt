/*
 * Checks that SwipeCardListSaver returns a card list in its original order after save and restore,
 * and that restoring a bundle with missing keys fills them with empty strings.
 */
package de.dordelor.simpleswipecard

import android.os.Bundle
import androidx.compose.runtime.saveable.SaverScope
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SwipeCardListSaverTest {

    @Test
    fun saveThenRestoreGivesBackTheCardsInOrder() {
        val cards = listOf(SwipeCard("f1", "b1", "a1"), SwipeCard("f2", "b2", "a2"))
        // The SaverScope lambda accepts every value as saveable, so save runs without a real
        // registry.
        val saved = with(SwipeCardListSaver) { SaverScope { true }.save(cards) }
        assertEquals(cards, SwipeCardListSaver.restore(saved))
    }

    @Test
    fun restoreFillsAMissingKeyWithEmptyText() {
        val bundle = Bundle().apply { putString("front", "f") }
        assertEquals(listOf(SwipeCard("f", "", "")), SwipeCardListSaver.restore(listOf(bundle)))
    }
}
