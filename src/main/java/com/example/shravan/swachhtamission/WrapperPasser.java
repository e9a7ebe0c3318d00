package com.example.shravan.swachhtamission;

import java.io.Serializable;

/**
 * Serializable so it can travel as an Intent extra; the no-argument constructor allows building it
 * empty and filling it through setters.
 */
public class WrapperPasser implements Serializable {
 private String locatlity;
 private String id;

 public WrapperPasser() {
 }

 public WrapperPasser(String locatlity, String id) {
  this.locatlity = locatlity;
  this.id = id;
 }

 public String getId() {
  return id;
 }

 public String getLocatlity() {
  return locatlity;
 }

 public void setId(String id) {
  this.id = id;
 }

 public void setLocatlity(String locatlity) {
  this.locatlity = locatlity;
 }
}
