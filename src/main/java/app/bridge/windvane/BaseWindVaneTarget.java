package app.bridge.windvane;

/**
 * 接口实现归类处理
 */
public abstract class BaseWindVaneTarget implements WindVaneTarget {
}
