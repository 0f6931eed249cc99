package app.video.container;

/**
 * The video's container (the screen that holds the player) as the page's bridge sees it.
 */
public abstract class VideoContainerBase {
}
