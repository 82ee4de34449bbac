package viet.dev.apps.hotgirlhd

/**
 * A request to load an image from data: an address, a file or a resource.
 */
class LoadRequest(val data: Any)
