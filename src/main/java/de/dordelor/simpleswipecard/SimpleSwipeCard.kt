/*
 * Builds a stack of cards in Jetpack Compose that can be swiped horizontally. SwipeCardDeck draws
 * the list in reverse inside a Box, so the first list item is composed last and sits on top, and
 * only that card accepts drags. Each SwipeCard keeps its own horizontal offset, which sets its
 * position, rotation and background transparency. When a drag ends past a threshold, the card
 * removes itself from the caller's list, runs the matching callback and hides itself.
 */
package de.dordelor.simpleswipecard

import android.util.Log
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.draggable
import androidx.compose.foundation.gestures.rememberDraggableState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import kotlin.math.abs
import kotlin.math.roundToInt

@Composable
fun SwipeCardDeck(
    modifier: Modifier = Modifier,
    swipeCards: MutableList<SwipeCard>,
    moveLeftFunction: () -> Unit = {},
    moveRightFunction: () -> Unit = {}
) {
    Box {
        // The list is reversed so that element 0 is drawn last, on top of the others; each card
        // shows only its front text.
        swipeCards.reversed().forEachIndexed { _, card ->
            SwipeCard(
                modifier = modifier,
                isEnabled = swipeCards.first() == card,
                moveLeftFunction = { swipeCards.remove(card); moveLeftFunction() },
                moveRightFunction = { swipeCards.remove(card); moveRightFunction() }) {
                //put your composable here...
                Text(text = card.front)
            }
        }
    }
}

/**
 * A variant of the SwipeCardDeck with access to the index in the swipe deck and the actual card item
 */
@Composable
fun SwipeCardDeck(
    modifier: Modifier = Modifier,
    swipeCards: MutableList<SwipeCard>,
    moveLeftFunction: () -> Unit = {},
    moveRightFunction: () -> Unit = {},
    content: @Composable (index: Int, item: SwipeCard) -> Unit
) {
    Box {
        // The index counts in reversed order, so with three cards the top card, list position 0,
        // receives index 2.
        swipeCards.reversed().forEachIndexed { index, card ->
            SwipeCard(
                modifier = modifier,
                isEnabled = swipeCards.first() == card,
                moveLeftFunction = { swipeCards.remove(card); moveLeftFunction() },
                moveRightFunction = { swipeCards.remove(card); moveRightFunction() }) {
                content(index, card)
            }
        }
    }
}

@Composable
fun SwipeCard(
    modifier: Modifier = Modifier,
    width: Float = 400f,
    height: Float = 700f,
    isEnabled: Boolean = false,
    moveLeftFunction: () -> Unit = {},
    moveRightFunction: () -> Unit = {},
    content: @Composable () -> Unit
) {
    // Holds the raw drag distance divided by sensitivity, not the on-screen shift; it is reset to
    // 0 whenever a drag ends.
    val offsetX = remember { mutableFloatStateOf(0f) }
    // Halves each drag delta: a 400 px drag adds 200, which equals movementThreshold but does not
    // pass it.
    val sensitivity = 2f
    val movementThreshold = 200f

    // With the default sizes, (400+700)/2 = 550 and 550 * 120 = 66000, far beyond the offsets a
    // normal swipe produces.
    val rotateLimit = 120 * ((width + height) / 2)
    val rotationReductor = 10f
    // At offset 200 the alpha is 1 - 0.5 = 0.5; from offset 240 on, the 0.6 clamp holds the alpha
    // at 0.4.
    val alphaReductor = 400f

    // scales the drag offset by the card width
    val offsetScaleDivisor = 140

    val state = rememberDraggableState { delta ->
        offsetX.floatValue += delta / sensitivity
    }

    // rememberSaveable keeps a swiped card hidden across configuration changes.
    var isHidden by rememberSaveable { mutableStateOf(false) }

    if (!isHidden) {
        Card(
            modifier = modifier
                .width(width.dp)
                .height(height.dp)
                .offset {
                    // Integer division: 400/140 = 2, so the card moves twice the rounded offset;
                    // any width below 140 gives 0, and the card does not shift.
                    IntOffset(
                        (offsetX.floatValue.roundToInt() * (width.toInt() / offsetScaleDivisor)),
                        0
                    )
                }
                .rotate((offsetX.floatValue.coerceIn(-rotateLimit, rotateLimit)) / rotationReductor)
                .draggable(
                    state = state,
                    orientation = Orientation.Horizontal,
                    enabled = isEnabled,
                    onDragStopped = {
                        if (offsetX.floatValue < -movementThreshold) {
                            // In the deck, this callback removes the card from swipeCards before
                            // the caller's own callback runs.
                            moveLeftFunction()
                            isHidden = true
                        } else if (offsetX.floatValue > movementThreshold) {
                            moveRightFunction()
                            isHidden = true
                        } else {
                            // Drags that end within ±200 land here, and the offset snaps back to
                            // zero below.
                            Log.d("DRAG:", "NONE")
                        }
                        offsetX.floatValue = 0f
                    },
                ),
            colors = CardDefaults.cardColors(
                containerColor = MaterialTheme.colorScheme.secondary.copy(
                    alpha = (1 - ((abs(offsetX.floatValue) / alphaReductor).coerceIn(
                        0f,
                        0.6f
                    )))
                ),
                contentColor = MaterialTheme.colorScheme.onSecondary,
            )
        ) {
            content()
        }
    }
}
