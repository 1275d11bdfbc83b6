/*
 * Maps each swipe card to a Bundle under the keys front, back and author, and maps the Bundles
 * back to cards in the same list order, so Compose saveable state can keep a card list.
 */
package de.dordelor.simpleswipecard

import android.os.Bundle
import androidx.compose.runtime.saveable.Saver
import androidx.compose.runtime.saveable.SaverScope
import androidx.core.os.bundleOf

/**
 * Customized saver for saving and restoring SwipeCards in a bundle.
 */
object SwipeCardListSaver : Saver<List<SwipeCard>, List<Bundle>> {

    /**
     * Any null string read back becomes empty, so a card saved with a null author restores with an
     * empty one.
     */
    override fun restore(value: List<Bundle>): MutableList<SwipeCard> =
        value.map { item ->
            SwipeCard(
                item.getString("front") ?: "",
                item.getString("back") ?: "",
                item.getString("author") ?: "",
            )
        }.toMutableList()

    override fun SaverScope.save(value: List<SwipeCard>): List<Bundle> =
        value.map {
            bundleOf(
                "front" to it.front,
                "back" to it.back,
                "author" to it.author,
            )
        }
}
