/*
 * Callback contract: implementers receive a Letra, possibly null, through ready.
 */
package br.com.quaderen.developer.appmusic.interfaces

import br.com.quaderen.developer.appmusic.models.Letra

interface LetraListener {
    fun ready(letra: Letra?)
}
