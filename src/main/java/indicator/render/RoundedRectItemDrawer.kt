/*
 * Draws rounded-rectangle indicator items and their background, filling with one Paint and
 * outlining with a second, stroke-style Paint; both paints and the RectF are reused across calls.
 */
package indicator.render

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF

import com.yandex.div.internal.widget.indicator.c_2
import com.yandex.div.internal.widget.indicator.d_2
import com.yandex.div.internal.widget.indicator.e_2

import kotlin.math.ceil

internal class RoundedRectItemDrawer(
    private val params: e_2
) : ItemDrawer {
    private val fillPaint = Paint()
    private val strokePaint = Paint().apply {
        style = Paint.Style.STROKE
    }
    private val rect = RectF()

    override fun drawBackground(canvas: Canvas, rect: RectF) {
        val background = params.a() as d_2.b_2
        val radius = background.d()

        fillPaint.color = params.a().c()
        canvas.drawRoundRect(rect, radius.e(), radius.e(), fillPaint)
        // The outline is drawn only when both its color and its width are non-zero.
        if (background.f() != 0 && background.g() != 0f) {
            strokePaint.color = background.f()
            strokePaint.strokeWidth = background.g()
            canvas.drawRoundRect(rect, radius.e(), radius.e(), strokePaint)
        }
    }

    override fun drawItem(
        canvas: Canvas,
        x: Float,
        y: Float,
        itemSize: c_2,
        color: Int,
        strokeWidth: Float,
        strokeColor: Int
    ) {
        val size = itemSize as c_2.b_2

        fillPaint.color = color

        // ceil snaps each edge up to a whole pixel: x = 10 and g() = 5 give left ceil(7.5) = 8 and
        // right ceil(12.5) = 13.
        rect.left = ceil(x - size.g() / 2)
        rect.top = ceil(y - size.f() / 2)
        rect.right = ceil(x + size.g() / 2)
        rect.bottom = ceil(y + size.f() / 2)

        if (strokeWidth > 0) {
            // A stroke is centered on the path, so insetting by half its width keeps the outline
            // inside the item's bounds; with width 2 each edge moves in by 1.
            rect.left += (strokeWidth / 2)
            rect.top += (strokeWidth / 2)
            rect.right -= (strokeWidth / 2)
            rect.bottom -= (strokeWidth / 2)
        }

        canvas.drawRoundRect(rect, size.e(), size.e(), fillPaint)

        if (strokeColor != 0 && strokeWidth != 0F) {
            strokePaint.color = strokeColor
            strokePaint.strokeWidth = strokeWidth
            canvas.drawRoundRect(rect, size.e(), size.e(), strokePaint)
        }
    }
}
