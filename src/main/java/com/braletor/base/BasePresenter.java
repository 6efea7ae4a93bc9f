/*
 * Presenter contract with one start hook and one destroy hook.
 */
package com.braletor.base;

/**
 *
 * 接口说明：基类的Presenter。(最基础的功能，统一出口，提高代码的扩展性)
 */

public interface BasePresenter {

    void start();

    void destroy();


}
