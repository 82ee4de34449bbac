package viet.dev.apps.hotgirlhd;

/** An event MainActivity subscribes to through EventRegistry. */
public class NoticeEvent {
}
