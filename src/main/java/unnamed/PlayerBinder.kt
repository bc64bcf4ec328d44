package unnamed

import android.content.Context
import snow.player.lifecycle.PlayerViewModel

/**
 * Joins a page's PlayerViewModel to the app's one player; every page binds through here. The
 * player stand-in has no service to connect: each PlayerViewModel already reads and drives that
 * one player, so there is nothing more to set up.
 */
object PlayerBinder {
    fun bind(context: Context, playerViewModel: PlayerViewModel) = Unit
}
