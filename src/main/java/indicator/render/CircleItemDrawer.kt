/*
 * Draws circular indicator items and their background, reusing one Paint and one RectF, so each
 * draw sets the color first.
 */
package indicator.render

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF

import com.yandex.div.internal.widget.indicator.c_2
import com.yandex.div.internal.widget.indicator.e_2

internal class CircleItemDrawer(
    private val params: e_2
) : ItemDrawer {
    private val paint = Paint()
    private val rect = RectF()

    override fun drawBackground(canvas: Canvas, rect: RectF) {
        paint.color = params.a().c()
        // The circle's diameter equals the rect's width, centered in the rect.
        canvas.drawCircle(rect.centerX(), rect.centerY(), rect.width() / 2, paint)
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
        val size = itemSize as c_2.a_2

        paint.color = color

        // The rect is the square of side 2 × size.d() around (x, y); for x = 10, y = 20, d = 4 it
        // spans 6..14 by 16..24, and its center is again (x, y).
        rect.left = x - size.d()
        rect.top = y - size.d()
        rect.right = x + size.d()
        rect.bottom = y + size.d()

        canvas.drawCircle(rect.centerX(), rect.centerY(), size.d(), paint)
    }
}
