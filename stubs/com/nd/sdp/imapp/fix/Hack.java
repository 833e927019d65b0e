package com.nd.sdp.imapp.fix;

/**
 * Stand-in for the vendor's hot-fix marker class: the tree only names Hack.class.
 */
public class Hack {
}
