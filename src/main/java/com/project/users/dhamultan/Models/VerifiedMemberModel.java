/*
 * Has no fields or methods, so any JSON parsed into it keeps nothing.
 */
package com.project.users.dhamultan.Models;

public class VerifiedMemberModel {
}
