/*
 * Base class whose onBackground and onMainThread do nothing unless a subclass overrides them.
 */
package br.com.quaderen.developer.appmusic.interfaces;

public class Async {
		public void onBackground(){}
		public void onMainThread(){}
}
