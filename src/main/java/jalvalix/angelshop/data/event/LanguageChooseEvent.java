/*
 * Immutable event wrapping the one Language the user picked, held as passed.
 */
package jalvalix.angelshop.data.event;

import jalvalix.angelshop.data.entity.Language;

/**
 * 语言的选择
 */
public class LanguageChooseEvent {
    private Language language;

    public LanguageChooseEvent(Language language) {
        this.language = language;
    }

    public Language getLanguage() {
        return language;
    }
}
