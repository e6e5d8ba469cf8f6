package com.elrilor.exam.library.dragger2.component;

import com.elrilor.exam.library.dragger2.module.QuestionsPresentModule;
import com.elrilor.exam.library.dragger2.module.QuestionsWebviewSettingModule;
import com.elrilor.exam.library.fragment.QuestionsFragment;
import com.elrilor.exam.library.fragment.QuestionsParentFragment;

import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

/**
 * Neither injection target gets any member injected: both methods run a no-op injector, so the
 * fragments' fields are left as they were.
 */
public final class DaggerQuestionsWebviewSettingComponent implements QuestionsWebviewSettingComponent {

    /**
     * The builder holds no modules, so nothing is kept from it.
     */
    private DaggerQuestionsWebviewSettingComponent(Builder builder) {
        assert builder != null;
    }

    public static Builder builder() {
        return new Builder();
    }


    /**
     * Same as builder().build(); no module instance is needed.
     */
    public static QuestionsWebviewSettingComponent create() {
        return new Builder().build();
    }

    @Override
    public void inject(QuestionsFragment questionsFragment) {
        MembersInjectors.<QuestionsFragment>noOp().injectMembers(questionsFragment);
    }

    @Override
    public void injectParent(QuestionsParentFragment questionsParentFragment) {
        MembersInjectors.<QuestionsParentFragment>noOp().injectMembers(questionsParentFragment);
    }

    public static final class Builder {
        private Builder() {
        }

        /**
         * Any modules handed to the builder are not kept, so the result is identical either way.
         */
        public QuestionsWebviewSettingComponent build() {
            return new DaggerQuestionsWebviewSettingComponent(this);
        }

        /**
         * @deprecated This module is declared, but an instance was not created by the caller.
         * The module may be used during the building of the component to satisfy bindings or
         * dependencies, but will not be available in methods on the component itself, and can be safely
         * removed from building the component.
         */
        @Deprecated
        public Builder questionsWebviewSettingModule(QuestionsWebviewSettingModule questionsWebviewSettingModule) {
            // A null module still throws here even though the value is discarded.
            Preconditions.checkNotNull(questionsWebviewSettingModule);
            return this;
        }

        /**
         * @deprecated This module is declared, but an instance was not created by the caller.
         * The module may be used during the building of the component to satisfy bindings or
         * dependencies, but will not be available in methods on the component itself, and can be safely
         * removed from building the component.
         */
        @Deprecated
        public Builder questionsPresentModule(QuestionsPresentModule questionsPresentModule) {
            // Only checked for null; the instance is not stored or used.
            Preconditions.checkNotNull(questionsPresentModule);
            return this;
        }
    }

}
