/*
 * Renders one basic card in a list row. onBind resets the recycled views and walks the widgets of
 * the card's first container to fill the image, header, message and button. It then applies the
 * pin, unclicked indicator, background and time, and wires the click and long-click handlers. Taps
 * hide the unclicked indicator and pass an action to CardActionHandler, and a long press offers
 * deletion through the CardListAdapter.
 */
package com.moengage.cards.ui.internal.adapter

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.graphics.Color
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.Keep
import androidx.core.text.HtmlCompat
import com.bumptech.glide.Glide
import com.ixtania.movies.R
import com.moengage.cards.ui.widgets.MoEUnClickedIndicator
import d.i.b.a.g.Card
import d.i.b.a.g.Widget
import d.i.b.a.g.m.WidgetType
import d.i.b.b.CardUtils
import d.i.b.b.u.CardListAdapter
import d.i.b.b.u.CardViewHolder
import d.i.b.b.v.CardActionHandler
import d.i.b.b.v.ImageLoader
import d.i.c.h.a1.ImageDimensions
import d.i.c.h.a1.SdkInstance
import d.i.c.h.j1.ViewUtils
import d.i.c.h.z0.Logger

@Keep
internal class BasicViewHolder(val view: View, private val sdkInstance: SdkInstance) :
    CardViewHolder(view) {
    private val tag = "CardsUI_1.3.0_BasicViewHolder"

    private val image: ImageView = view.findViewById(R.id.imageView)
    private val header: TextView = view.findViewById(R.id.header)
    private val unClickedIndicator: MoEUnClickedIndicator = view.findViewById(R.id.unClickedIndicator)
    private val message: TextView = view.findViewById(R.id.message)
    private val time: TextView = view.findViewById(R.id.time)
    private val ctaButton: Button = view.findViewById(R.id.ctaButton)
    private val pinIndicator: ImageView = view.findViewById(R.id.pin)

    /**
     * Builds a square size from the screen width minus an 8dp margin on each side: a tenth of that
     * width on tablets or in landscape, a sixth in portrait. For example, 1080 px at 3x density
     * gives 1080 - 48 = 1032, so 172 px in portrait and about 103 px otherwise.
     */
    private fun getImageViewDimensions(context: Context): ImageDimensions {
        val deviceDimensions = ViewUtils.getDeviceDimensions(context)
        val margins = ViewUtils.dpToPx(context, 8.0) * 2
        val contentWidth = deviceDimensions.width - margins
        sdkInstance.logger.log(message = { "$tag getImageViewDimensions() : Device Dimension: $deviceDimensions" })
        return if (ViewUtils.isTablet(context) || context.resources.getBoolean(R.bool.moeIsLand)) {
            sdkInstance.logger.log(message = { "$tag getImageViewDimensions() : Device is either in landscape mode or it is a tablet." })
            val width = contentWidth / 10
            val imageViewDimension = ImageDimensions(width, width)
            sdkInstance.logger.log(message = { "$tag getImageViewDimensions() : ImageView Demension: $imageViewDimension" })
            imageViewDimension
        } else {
            sdkInstance.logger.log(message = { "$tag getImageViewDimensions() : Device is in portrait mode." })
            val width = contentWidth / 6
            val imageViewDimension = ImageDimensions(width, width)
            sdkInstance.logger.log(message = { "$tag getImageViewDimensions() : ImageView Dimension: $imageViewDimension" })
            imageViewDimension
        }
    }

    /**
     * The holder is reused across cards, so every optional view is hidden and the default
     * background is restored before binding. Each view is shown again only if the new card's data
     * asks for it.
     */
    private fun resetDefaultState(context: Context) {
        image.visibility = View.GONE
        unClickedIndicator.visibility = View.GONE
        message.visibility = View.GONE
        ctaButton.visibility = View.GONE
        pinIndicator.visibility = View.GONE
        view.setBackgroundColor(
            context.resources.getColor(R.color.moe_card_background_color)
        )
    }

    private fun setUpImage(activity: Activity, widget: Widget) {

        // Gifs are loaded only when all the classes needed for them can be found.
        fun hasGifSupport(): Boolean {
            try {
                // Class.forName throws rather than returning null for a missing class, so any
                // absent class ends in a catch branch and yields false. Passing initialize=false
                // avoids running static initialisers while probing.
                val loader = Object().javaClass.classLoader
                return ViewUtils.getGifLibraryClasses()
                    .asSequence()
                    .all { clazz ->
                        Class.forName(clazz, false, loader) != null
                    }
            } catch (e: Exception) {
                Logger.print { "ViewUtils hasGifSupport() : Gif library classes not found." }
            } catch (t: Throwable) {
                // Throwable is caught as well because a class that fails to link raises an Error,
                // such as NoClassDefFoundError, which is not an Exception.
                Logger.print { "ViewUtils hasGifSupport() : Gif library classes not found." }
            }

            return false
        }

        val dimension = getImageViewDimensions(activity)
        if (widget.text.isEmpty()) {
            return
        }
        image.layoutParams.height = dimension.height
        image.layoutParams.width = dimension.width
        image.visibility = View.VISIBLE

        // The remote config placeholder is used only when it is greater than -1, so a value of -1
        // falls back to the bundled drawable.
        val placeholder =
            if (sdkInstance.remoteConfig.cardConfig.getPlaceholder() > -1)
                sdkInstance.remoteConfig.cardConfig.getPlaceholder()
            else
                R.drawable.moe_card_placeholder

        if (ViewUtils.isGifUrl(widget.text) && hasGifSupport()) {
            Glide.with(activity)
                .asGif()
                .load(widget.text)
                .placeholder(placeholder)
                .into(image)
        } else {
            // Static images are centre-cropped to fill the square, while the GIF path is loaded
            // without cropping.
            Glide.with(activity)
                .load(widget.text)
                .centerCrop()
                .placeholder(placeholder)
                .into(image)
        }
    }

    private fun setupCta(widget: Widget, activity: Activity, card: Card) {
        if (widget.text.isEmpty()) {
            sdkInstance.logger.log(message = { "$tag setupCta() : Widget text missing will not show widget." })
            return
        }

        ctaButton.text = HtmlCompat.fromHtml(widget.text, HtmlCompat.FROM_HTML_MODE_COMPACT)
        ctaButton.visibility = View.VISIBLE
        ctaButton.setOnClickListener {
            unClickedIndicator.visibility = View.GONE
            CardActionHandler(sdkInstance).handle(
                activity,
                widget.action,
                card,
                widget.kind
            )
        }
    }

    internal fun onBind(activity: Activity, card: Card, imageLoader: ImageLoader, position: Int, cardListAdapter: CardListAdapter) {
        resetDefaultState(activity.applicationContext)
        // Only the first container is rendered, and the card must have at least one because
        // indexing an empty list throws.
        val container = card.payload.containers[0]
        container.widgets.forEach { widget ->
            sdkInstance.logger.log(message = { "$tag onBind() : Widget: $widget" })
            // A widget is drawn only when both its kind and its type match one of these pairs. Any
            // other combination is skipped without a log.
            when {
                widget.kind == 0 && widget.type == WidgetType.IMAGE -> setUpImage(
                    activity,
                    widget
                )
                widget.kind == 1 && widget.type == WidgetType.TEXT -> header.text =
                        HtmlCompat.fromHtml(widget.text, HtmlCompat.FROM_HTML_MODE_COMPACT)
                widget.kind == 2 && widget.type == WidgetType.TEXT -> {
                    if (widget.text.isEmpty()) {
                        sdkInstance.logger.log(1) { "$tag onBind() : Widget text missing will not show widget." }
                    } else {
                        message.text =
                            HtmlCompat.fromHtml(widget.text, HtmlCompat.FROM_HTML_MODE_COMPACT)
                        message.visibility = View.VISIBLE
                    }
                }
                widget.kind == 3 && widget.type == WidgetType.BUTTON -> setupCta(
                    widget,
                    activity,
                    card
                )
            }
        }
        // The pin icon appears only for a pinned card in the top row, so a pinned card bound at
        // any other position shows none.
        if (card.meta.isPinned && position == 0) {
            pinIndicator.visibility = View.VISIBLE
        }
        if (!card.meta.clickState.isClicked) {
            unClickedIndicator.visibility = View.VISIBLE
        }
        view.setOnClickListener {
            unClickedIndicator.visibility = View.GONE
            // A tap on the row sends the container's action with -1 as the widget kind, unlike the
            // button, which passes its own kind.
            CardActionHandler(sdkInstance).handle(
                activity,
                container.getAction(),
                card,
                -1
            )
        }
        // A non-empty style colour replaces the default background. It must be a string that
        // Color.parseColor accepts, such as #RRGGBB, or parsing throws.
        container.getStyle()?.getBackgroundColor()?.let {
            if (it.isNotEmpty()) {
                view.setBackgroundColor(Color.parseColor(it))
            }
        }
        view.setOnLongClickListener {
            sdkInstance.logger.log(message = { "$tag onBind() : Long click callback" })
            val items = arrayOf(
                activity.applicationContext.getString(R.string.moe_card_delete_title)
            )
            val builder = AlertDialog.Builder(activity)
            // position and card are captured at bind time, so the delete targets what this holder
            // showed when it was last bound.
            builder.setItems(items) { _, _ ->
                cardListAdapter.deleteCard(position, card)
            }
            val dialog = builder.create()
            dialog.show()
            // Returning true consumes the long press, so no ordinary click fires after it.
            true
        }

        // The metadata stores seconds but formatTime is given milliseconds, so 60 s becomes 60000
        // ms.
        time.text = CardUtils.formatTime(sdkInstance, (card.meta.timestampSeconds * 1000))
    }
}
