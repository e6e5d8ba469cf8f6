/*
 * Dagger Factory whose single shared instance returns a new QuestionsSource on each get(); those
 * instances still share QuestionsSource's static state.
 */
package com.elrilor.exam.library.questions.control;

import dagger.internal.Factory;

public final class QuestionsSource_Factory implements Factory<QuestionsSource> {
  private static final QuestionsSource_Factory INSTANCE = new QuestionsSource_Factory();

  @Override
  public QuestionsSource get() {
    return new QuestionsSource();
  }

  public static Factory<QuestionsSource> create() {
    return INSTANCE;
  }
}
