/*
 * Declaration order is precedence: PriorityTask runs higher ordinals first.
 */
package download;

/**
 * 任务优先级
 */
public enum Priority {
    LOW,
    MEDIUM,
    HIGH,
    IMMEDIATE
}
