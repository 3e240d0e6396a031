/*
 * Picks a drawer by the runtime subtype of style.a(); the when needs no else because these two
 * subtypes cover every d_2.
 */
package indicator.render

import com.yandex.div.internal.widget.indicator.d_2
import com.yandex.div.internal.widget.indicator.e_2

internal abstract class ItemDrawerFactory {

    companion object {
        @JvmStatic
        fun create(style: e_2): ItemDrawer {
            return when (val shape = style.a()) {
                is d_2.b_2 -> RoundedRectItemDrawer(style)
                is d_2.a_2 -> CircleItemDrawer(style)
            }
        }
    }
}
