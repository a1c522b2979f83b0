/*
 * Callback interface that reports progress as a current value against a maximum.
 */
package com.meta.space.weight;

/**
 *
 * @desc 进度回调结果
 */
interface OnProgressBarListener {
    void onProgressChange(int current, int max);
}
