/*
 * A Serializable pair holding a complaint's locality and id, so both can travel together as one
 * Intent extra; it can be built empty and filled through the setters.
 */
package com.example.shravan.swachhtamission;

import java.io.Serializable;

public class WrapperPasser implements Serializable {
 private String locality;
 private String id;

 public WrapperPasser() {
 }

 public WrapperPasser(String locality, String id) {
  this.locality = locality;
  this.id = id;
 }

 public String getId() {
  return id;
 }

 public String getLocality() {
  return locality;
 }

 public void setId(String id) {
  this.id = id;
 }

 public void setLocality(String locality) {
  this.locality = locality;
 }
}
