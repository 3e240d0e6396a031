package br.com.quaderen.developer.appmusic.converter_app.util

/**
 * Wraps a value that may be null.
 */
data class Optional<out T>(val value: T) {
    companion object {
        /**
         * One shared instance holds null; absent casts it to any T, which is sound because the
         * value is null and T is out.
         */
        private val NULL = Optional<Any?>(null)
        fun <T> absent() = NULL as Optional<T>
    }
}
