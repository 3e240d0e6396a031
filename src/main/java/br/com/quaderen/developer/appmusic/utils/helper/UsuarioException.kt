/*
 * Defines an exception type that carries only a message.
 */
package br.com.quaderen.developer.appmusic.utils.helper

class UsuarioException(message: String) : Exception(message)
