package com.jalleria.dradera.openclient.abstractmodel;

/**
 * Model implementation for a paging icon entity
 *
 */
public class PagingIcon extends Icon implements IPagingIcon{

}
