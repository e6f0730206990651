/*
 * Declares no fields or methods, so it holds no state and has no behaviour.
 */
package com.example.tuitui99.configs;

public class UpdateBaseDatas {
}
