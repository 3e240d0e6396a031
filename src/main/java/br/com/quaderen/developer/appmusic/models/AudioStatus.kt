/*
 * Mutable pair of flags, disponivel and confirmado, with no behavior.
 */
package br.com.quaderen.developer.appmusic.models

class AudioStatus(var disponivel: Boolean, var confirmado: Boolean)
