package br.com.quaderen.developer.appmusic.converter_app.worker

/**
 * 50 * 1024 evaluates to 51200; it is a compile-time constant shared across the worker package.
 */
const val MAX_LOG_FILE_SIZE = 50 * 1024
