package jalvalix.angelshop.data.event;

/**
 * 系统语言的改变
 */
public class SysLanguageEvent {
}
