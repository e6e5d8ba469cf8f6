/*
 * Locates one question inside a paper's nested layout and keeps it together with that question.
 * The position is given as the part, the section, the question within that section, the child
 * within that question, the section's place in a list, and a separate index. Each number is stored
 * exactly as passed, and nothing checks it against the others.
 */
package com.elrilor.exam.library.questions.bean;

public class QuestionsIndexBean {
        //第几部分
        private int numPaperPart = -1;
        //第几大题
        private int numSection = -1;
        //第几大题中的子试题下标
        private int numQuestion = -1;
        //如果有子试题时 该子试题在子试题里下标
        private int numQuestionChild = -1;
        //第几大题在列表中
        private int numSectionInList = -1;

        /**
         * Stored as given; nothing here computes it from the other positions.
         */
        private int index;

        /**
         * A reference to the caller's object, so later changes to that question are seen through
         * this index.
         */
        private QuestionsBean question;

        /**
         * The parameters come in a different order from the field declarations: numSectionInList
         * is third, before numQuestion. Because all are int, swapped arguments still compile. For
         * example, new QuestionsIndexBean(0, 2, 5, 1, -1, 7, q) gives section 2, section-in-list
         * 5, question 1, child -1 and index 7. Every field is set here, so the -1 defaults only
         * remain if -1 is passed.
         */
        public QuestionsIndexBean(int numPaperPart, int numSection, int numSectionInList, int numQuestion, int numQuestionChild, int index, QuestionsBean question) {
            this.numPaperPart = numPaperPart;
            this.numSection = numSection;
            this.numSectionInList = numSectionInList;
            this.numQuestion = numQuestion;
            this.numQuestionChild = numQuestionChild;
            this.index = index;
            this.question = question;
        }

        public int getNumPaperPart() {
            return numPaperPart;
        }

        public void setNumPaperPart(int numPaperPart) {
            this.numPaperPart = numPaperPart;
        }

        public int getNumSection() {
            return numSection;
        }

        public void setNumSection(int numSection) {
            this.numSection = numSection;
        }

        public int getNumQuestion() {
            return numQuestion;
        }

        public void setNumQuestion(int numQuestion) {
            this.numQuestion = numQuestion;
        }

        public int getNumQuestionChild() {
            return numQuestionChild;
        }

        public void setNumQuestionChild(int numQuestionChild) {
            this.numQuestionChild = numQuestionChild;
        }

        public int getIndex() {
            return index;
        }

        public void setIndex(int index) {
            this.index = index;
        }

        public QuestionsBean getQuestion() {
            return question;
        }

        public void setQuestion(QuestionsBean question) {
            this.question = question;
        }

        public int getNumSectionInList() {
            return numSectionInList;
        }

        public void setNumSectionInList(int numSectionInList) {
            this.numSectionInList = numSectionInList;
        }
    }
