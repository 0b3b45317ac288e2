/*
 * Contract for custom card rendering: map a card to a view type, create a CardViewHolder for that
 * type, then bind the card into it with the CardListAdapter at hand.
 */
package com.moengage.cards.ui.adapter

import android.view.ViewGroup
import androidx.annotation.Keep
import d.i.b.a.g.Card
import d.i.b.b.u.CardListAdapter
import d.i.b.b.u.CardViewHolder

@Keep
public abstract class CardAdapter {

    abstract fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CardViewHolder

    abstract fun onBindViewHolder(
        holder: CardViewHolder,
        position: Int,
        card: Card,
        cardListAdapter: CardListAdapter
    )

    abstract fun getItemViewType(position: Int, card: Card): Int
}
