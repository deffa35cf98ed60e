/*
 * An empty class that TwitchSound uses to find its wav files.
 */
package jc.io.net.http.httpscanner.simple.twitch.res;

public class TwitchRes {}
