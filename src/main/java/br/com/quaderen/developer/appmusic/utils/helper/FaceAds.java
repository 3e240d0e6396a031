/*
 * Declares an empty class with no members.
 */
package br.com.quaderen.developer.appmusic.utils.helper;

public class FaceAds {
}
