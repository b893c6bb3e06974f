// Stand-in for the YouTube Android Player API's YouTubeInitializationResult, which no registry
// serves: the reason a player failed to start. The stand-in player always starts, so no reason
// is ever given.
package com.google.android.youtube.player;

public enum YouTubeInitializationResult {
}
