/*
 * Reads an Int of bit flags. Each check ANDs the state with one CellInterface flag and returns
 * true when that bit is set. isShowTitle combines the default and focus title flags.
 */
package com.welrovan.cabletv.home.utils

import com.welrovan.cabletv.home.interfaces.CellInterface

class CellSourceStateUtil {
    companion object {
        @JvmStatic
        fun isShowTitle(state: Int): Boolean {
            // True if either title flag is set, for example a state that holds only the
            // focus_show_state bit.
            return isDefaultShowTitle(state) || isFocusShowTitle(state)
        }

        /**
         * Flags are independent, so one state can hold several of them at once.
         */
        @JvmStatic
        fun isDefaultEpisode(state: Int): Boolean {
            return state and CellInterface.episode_state != 0
        }

        @JvmStatic
        fun isDefaultShowTitle(state: Int): Boolean {
            return state and CellInterface.title_state != 0
        }

        @JvmStatic
        fun isDefaultShowWatch(state: Int): Boolean {
            return state and CellInterface.watch_state != 0
        }

        @JvmStatic
        fun isFocusEpisode(state: Int): Boolean {
            return state and CellInterface.episode_focus_state != 0
        }

        @JvmStatic
        fun isFocusShowTitle(state: Int): Boolean {
            return state and CellInterface.focus_show_state != 0
        }

        @JvmStatic
        fun isFocusShowWatch(state: Int): Boolean {
            return state and CellInterface.watch_focus_state != 0
        }
    }
}
