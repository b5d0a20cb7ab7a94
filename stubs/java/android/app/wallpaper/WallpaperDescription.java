package android.app.wallpaper;

/**
 * Stand-in for the host: Robolectric's WallpaperManager shadow names this API 36 class, which the
 * SDK 35 framework it runs lacks, so WallpaperManager could not load without it. Never used.
 */
public final class WallpaperDescription {
}
