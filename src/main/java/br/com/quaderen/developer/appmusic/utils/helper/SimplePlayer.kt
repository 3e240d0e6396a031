/*
 * Declares SimplePlayer as a class with no parameters or members.
 */
package br.com.quaderen.developer.appmusic.utils.helper

class SimplePlayer
