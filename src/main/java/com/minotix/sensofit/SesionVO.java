package com.minotix.sensofit;

/**
 * Session entry that Menu keeps a list of.
 */
public class SesionVO {

}
