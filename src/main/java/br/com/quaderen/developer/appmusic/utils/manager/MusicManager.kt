/*
 * Edits a play queue in place, treating two items as the same song when both titulo and subTitulo
 * match. addNext moves a song to just after the one playing: it removes any earlier entry, finds
 * the playing song's index with getPosition and hands index plus one to addMusic, which skips
 * duplicates and appends when the index is out of range.
 */
package br.com.quaderen.developer.appmusic.utils.manager

import br.com.quaderen.developer.appmusic.models.ItemWithVersoes

class MusicManager {

    companion object {

        @JvmStatic
        fun addNext(
            music: ItemWithVersoes,
            musicPlaying: ItemWithVersoes,
            musicList: MutableList<ItemWithVersoes>
        ) {
            // Example: with [A, B, C], B playing and A added, removing A gives [B, C], B sits at
            // 0, so A goes to 1, giving [B, A, C]. If the playing song is absent, -1 + 1 = 0 puts
            // the song first.
            remove(music, musicList)
            addMusic(
                music = music,
                position = getPosition(
                    music = musicPlaying,
                    musicList = musicList
                ) + 1,
                musicList = musicList
            )
        }

        fun getPosition(music: ItemWithVersoes, musicList: List<ItemWithVersoes>): Int {
            musicList.forEachIndexed { index, versoes ->
                if (versoes.titulo == music.titulo &&
                    versoes.subTitulo == music.subTitulo
                ) {
                    return index
                }
            }
            return -1
        }

        @JvmStatic
        fun addMusic(music: ItemWithVersoes, position: Int, musicList: MutableList<ItemWithVersoes>){
            // A duplicate is dropped without notice; a negative position, or one equal to or past
            // size, falls through to appending.
            if(!contains(music, musicList)){
                if(position >= 0 && position < musicList.size){
                    musicList.add(position,music)
                } else {
                    musicList.add(music)
                }
            }
        }

        @JvmStatic
        fun contains(card: ItemWithVersoes, musicList: List<ItemWithVersoes>): Boolean {
            return getPosition(card, musicList) != -1
        }

        @JvmStatic
        fun remove(music: ItemWithVersoes, musicList: MutableList<ItemWithVersoes>) {
            val iterator = musicList.iterator()
            iterator.forEach { card ->
                if (card.titulo == music.titulo && card.subTitulo == music.subTitulo) {
                    // Returning right after the removal keeps the iterator from advancing over the
                    // changed list, which would throw ConcurrentModificationException; only the
                    // first match is removed.
                    musicList.remove(card)
                    return
                }
            }
        }

        @JvmStatic
        fun remove(position: Int, musicList: MutableList<ItemWithVersoes>) {
            if(isValidIndex(position,musicList)){
                musicList.removeAt(position)
            }
        }

        private fun isValidIndex(position: Int, musicList: List<ItemWithVersoes>): Boolean {
            return position >= 0 && position < musicList.size
        }

    }

}
