package com.lorletix.atc.linksetup

/** TypedBuffer types of link setup messages; [value] goes on the wire. */
enum class MessageType(val value: Int) {
  /** carries a RequestEncryption */
  REQUEST_ENCRYPTION(1),
  /** carries an EnableEncryption */
  ENABLE_ENCRYPTION(2),
  /** carries an EndLinkSetup */
  END_LINK_SETUP(3),
}
