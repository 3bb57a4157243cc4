/*
 * Pairs a nullable name and key with a required, non-null list of label elements.
 */
package com.bridabex.goops.entity

class CustomLabelSpecs(
var name: String?,
var key: String?,
var elements: ArrayList<LabelModel>)
