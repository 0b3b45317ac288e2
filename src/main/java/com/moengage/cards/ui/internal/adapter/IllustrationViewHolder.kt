/*
 * Binds one card into an illustration layout made of an image, a header, an optional message, an
 * optional call-to-action button, pin and unclicked markers, a time label and a background. onBind
 * first calls resetDefaultState, because a recycled holder would otherwise keep optional views
 * shown for an earlier card. It then walks the widgets of the card's first container and routes
 * each one by id and type to setupImage, the header or message text, or setupCta. setupImage sizes
 * the ImageView from getImageViewDimensions. It then either gives the URL to Glide as a GIF or
 * queues an imageLoader task, whose callback scaleBitmapAndLoadImage posts the scaled bitmap to
 * the main looper.
 */
package com.moengage.cards.ui.internal.adapter

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import androidx.annotation.Keep
import androidx.core.text.HtmlCompat

import com.bumptech.glide.Glide
import com.ixtania.movies.R
import com.moengage.cards.ui.widgets.MoEUnClickedIndicator

import d.i.b.a.g.d_2 as CardContainer
import d.i.b.a.g.b_2 as Card
import d.i.b.a.g.k as CardWidget
import d.i.b.a.g.m.e_2 as WidgetType
import d.i.b.b.r as TimeFormatter
import d.i.b.b.u.b_2 as BaseViewHolder
import d.i.b.b.u.a as CardListAdapter
import d.i.b.b.v.b_2 as CardActionHandler
import d.i.b.b.v.i_2 as ImageLoader
import d.i.c.h.a1.d0 as ViewDimension
import d.i.c.h.a1.z as SdkInstance
import d.i.c.h.j1.h_2 as Utils
import d.i.c.h.j1.s as MediaUtils

@Keep
class IllustrationViewHolder(val view: View, private val sdkInstance: SdkInstance) : BaseViewHolder(view) {
    private val tag = "CardsUI_1.3.0_IllustrationViewHolder"
    private val image: ImageView = view.findViewById(R.id.imageView)
    private val header: TextView = view.findViewById(R.id.header)
    private val unClickedIndicator: MoEUnClickedIndicator = view.findViewById(R.id.unClickedIndicator)
    private val message: TextView = view.findViewById(R.id.message)
    private val time: TextView = view.findViewById(R.id.time)
    private val ctaButton: Button = view.findViewById(R.id.ctaButton)
    private val pinIndicator: ImageView = view.findViewById(R.id.pin)


    /**
     * Width starts from deviceDimensions.a_4 less twice padding, and height is always half the
     * final width. For example, with a_4 = 1080 and padding = 24, the width is 1032. Portrait
     * gives 1032x516, while landscape or tablet gives (1032 / 2.25).toInt() = 458 and 229.
     */
    private fun getImageViewDimensions(context: Context): ViewDimension {
        val deviceDimensions = Utils.g(context)
        val padding = Utils.D(context, 8.0)
        var imageViewWidth = deviceDimensions.a_4 - 2 * padding
        val imageViewHeight: Int

        sdkInstance.d_5.c { "$tag getImageViewDimensions() : Device Dimension: $deviceDimensions" }

        if (Utils.y(context) || context.resources.getBoolean(R.bool.moeIsLand)) {
            sdkInstance.d_5.c { "$tag getImageViewDimensions() : Device is either in landscape mode or it is a tablet." }

            // For landscape or tablet the ImageView is narrowed down and keeps a ratio of 2:1.
            imageViewWidth = (imageViewWidth / 2.25).toInt()
            imageViewHeight = imageViewWidth / 2

        } else {
            // In portrait mode the ImageView height is half of its width to keep a ratio of 2:1.

            sdkInstance.d_5.c { "$tag getImageViewDimensions() : Device is in portrait mode." }
            imageViewHeight = imageViewWidth / 2
        }
        return ViewDimension(imageViewWidth, imageViewHeight).also {
            sdkInstance.d_5.c { "$tag getImageViewDimensions() : ImageView Dimension: $it" }
        }
    }

    /**
     * Only the optional views are hidden here. The header, time and image are overwritten during
     * binding instead.
     */
    private fun resetDefaultState(context: Context) {
        unClickedIndicator.visibility = View.GONE
        message.visibility = View.GONE
        ctaButton.visibility = View.GONE
        pinIndicator.visibility = View.GONE

        with(context.resources.getColor(R.color.moe_card_background_color)) {
            view.setBackgroundColor(this)
        }
    }

    /**
     * Keeps the aspect ratio with integer arithmetic. A tall or square bitmap is fitted to target
     * height b, and a wide one to target width a_4. For example, 400x800 into (1032, 516) becomes
     * 258x516, and 1200x600 becomes 1032x516. Any exception, including one thrown by
     * createScaledBitmap, is logged and the placeholder stays.
     */
    fun scaleBitmapAndLoadImage(imageView: ImageView, bitmap: Bitmap, desiredImageViewDimension: ViewDimension) {
        // Scales the image to fit the target view.
        try {
            val originalWidth = bitmap.width
            val originalHeight = bitmap.height
            val bitmapDimension = ViewDimension(originalWidth, originalHeight)

            val scaledBitmap: Bitmap = if (originalHeight >= originalWidth) {
                val scaledWidth = (originalWidth * desiredImageViewDimension.b) / originalHeight
                Bitmap.createScaledBitmap(bitmap, scaledWidth, desiredImageViewDimension.b, true)

            } else {
                val scaledHeight = (originalHeight * desiredImageViewDimension.a_4) / originalWidth
                Bitmap.createScaledBitmap(bitmap, desiredImageViewDimension.a_4, scaledHeight, true)

            }

            // Setting the bitmap is posted to the main looper, so this method can be called from
            // whatever thread the loader task runs on. FIT_CENTER is applied only to tall or
            // square sources.
            Handler(Looper.getMainLooper()).post {
                imageView.setImageBitmap(scaledBitmap)
                if (bitmapDimension.b >= bitmapDimension.a_4) {
                    imageView.scaleType = ImageView.ScaleType.FIT_CENTER
                }
            }
        } catch (exception: Exception) {
            sdkInstance.d_5.a(1, exception) { "$tag scaleBitmapAndLoadImage() : " }
        }
    }

    /**
     * With empty text the method returns early, so the button stays GONE from resetDefaultState. A
     * click passes widget.a_4 as the widget id, which is 3 on the only path that calls this.
     */
    private fun setupCta(widget: CardWidget, activity: Activity, card: Card) {
        if (widget.c.isEmpty()) {
            sdkInstance.d_5.c { "$tag setupCta() : Widget text missing will not show widget." }
            return
        }
        ctaButton.text = HtmlCompat.fromHtml(widget.c, HtmlCompat.FROM_HTML_MODE_COMPACT)
        ctaButton.visibility = View.VISIBLE
        ctaButton.setOnClickListener {
            unClickedIndicator.visibility = View.GONE
            CardActionHandler(sdkInstance).b(activity, widget.e, card, widget.a_4)
        }
    }

    private fun setupImage(activity: Activity, widget: CardWidget, imageLoader: ImageLoader, card: Card) {
        val imageViewDimensions = getImageViewDimensions(activity)

        image.layoutParams.height = imageViewDimensions.b
        image.layoutParams.width = imageViewDimensions.a_4

        // Set Default placeholder before loading the image.
        val placeHolder = sdkInstance.b.c.a_4.takeIf { it > -1 }
                ?: R.drawable.moe_card_placeholder

        image.setImageResource(placeHolder)
        // Glide is used only when both checks pass. Otherwise the task is run on the imageLoader.b
        // executor and delivers its bitmap to scaleBitmapAndLoadImage together with the sized
        // dimensions.
        if (Utils.t(widget.c) && MediaUtils.e()) {
            Glide.with(activity).asGif().load(widget.c).placeholder(placeHolder).into(image)
        } else {
            val task = imageLoader.a(
                    activity.applicationContext, widget.c, image, imageViewDimensions,
                    card.b, ::scaleBitmapAndLoadImage)
            imageLoader.b.execute(task)
        }

    }

    /**
     * Only container index 0 is read, and an empty container list throws
     * IndexOutOfBoundsException. Widget ids 0 to 3 map to image, header, message and button. A
     * widget whose id and type don't match one of these pairs is ignored.
     */
    internal fun onBind(activity: Activity, card: Card, imageLoader: ImageLoader, position: Int,
                        cardListAdapter: CardListAdapter) {
        resetDefaultState(activity.applicationContext)

        val container: CardContainer = card.d_5.b[0]

        container.d_5.forEach { widget: CardWidget ->
            sdkInstance.d_5.c { "$tag onBind() : Widget: $widget" }

            when {
                widget.a_4 == 0 && widget.b == WidgetType.IMAGE -> {
                    setupImage(activity, widget, imageLoader, card)
                }

                widget.a_4 == 1 && widget.b == WidgetType.TEXT -> {
                    header.text = HtmlCompat.fromHtml(widget.c, HtmlCompat.FROM_HTML_MODE_COMPACT)
                }

                widget.a_4 == 2 && widget.b == WidgetType.TEXT -> {
                    if (widget.c.isEmpty()) {
                        sdkInstance.d_5.c { "$tag onBind() : Widget text missing will not show widget" }
                        // Skips only this widget. The loop continues, and the message stays GONE.
                        return@forEach
                    }
                    message.text = HtmlCompat.fromHtml(widget.c, HtmlCompat.FROM_HTML_MODE_COMPACT)
                    message.visibility = View.VISIBLE
                }

                widget.a_4 == 3 && widget.b == WidgetType.BUTTON -> {
                    setupCta(widget, activity, card)
                }

            }

        } //End of forEach

        // The pin appears only when card.e.a_4 is true and the card sits at adapter position 0.
        if (card.e.a_4 && position == 0) {
            pinIndicator.visibility = View.VISIBLE
        }

        if (!card.e.b.b) {
            unClickedIndicator.visibility = View.VISIBLE
        }

        // A card-level click uses the container's action list and widget id -1, which separates it
        // from a CTA click that passes the button's id.
        view.setOnClickListener {
            unClickedIndicator.visibility = View.GONE
            CardActionHandler(sdkInstance).b(activity, container.e, card, -1)
        }
        // Color.parseColor throws IllegalArgumentException for an unparsable string. Nothing here
        // catches it, so a bad value fails the bind.
        container.c?.a_4?.takeIf { bgColor -> bgColor.isNotEmpty() }?.let { bgColor ->
            view.setBackgroundColor(Color.parseColor(bgColor))
        }

        // Returning true consumes the long press, so the click listener doesn't also fire. The
        // position captured at bind time is what the delete call receives.
        view.setOnLongClickListener {
            sdkInstance.d_5.c { "$tag onBind() : Long click callback" }
            AlertDialog.Builder(activity)
                .setItems(arrayOf(activity.applicationContext.getString(R.string.moe_card_delete_title))) { _, _ ->
                    cardListAdapter.c(position, card)
                }.create()
                .show()
            return@setOnLongClickListener true
        }

        // card.e.g is multiplied by 1000 before formatting, so 5 becomes 5000.
        time.text = TimeFormatter.v(sdkInstance, card.e.g * 1000)
    }
}
