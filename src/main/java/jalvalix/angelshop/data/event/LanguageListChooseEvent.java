/*
 * Event wrapping a list of chosen languages. The list is stored by reference, so later changes to
 * it stay visible to receivers.
 */
package jalvalix.angelshop.data.event;

import jalvalix.angelshop.data.entity.Language;

import java.util.List;

/**
 * 多个语言的选择
 */
public class LanguageListChooseEvent {
    private List<Language> languages;

    public LanguageListChooseEvent(List<Language> languages) {
        this.languages = languages;
    }

    public List<Language> getLanguages() {
        return languages;
    }
}
