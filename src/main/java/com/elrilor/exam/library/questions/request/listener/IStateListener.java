/*
 * Network callbacks plus start and end hooks that return booleans.
 */
package com.elrilor.exam.library.questions.request.listener;

public interface IStateListener extends INetListener {


    boolean start();

    boolean end();

}
