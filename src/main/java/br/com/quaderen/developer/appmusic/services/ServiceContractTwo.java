/*
 * Declares an empty abstract class with no members or methods.
 */
package br.com.quaderen.developer.appmusic.services;

public abstract class ServiceContractTwo {
}
