package com.ec.union.ecu.spg.model;

/**
 * Stand-in for the union SDK's signed-in user, which is not rebuilt here.
 */
public class UserInfo {
}
