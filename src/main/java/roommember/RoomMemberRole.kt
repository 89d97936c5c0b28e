/*
 * Holds role name constants and checks over a nullable list of role strings, where a null list
 * counts as having no roles. Each is-check looks for one constant, and isNormal and isPlainMember
 * negate combinations of them, so a null or empty list is both normal and plain.
 */
package roommember

import app.annotations.MemberMarker

object RoomMemberRole {
    /**协调员*/
    const val COORDINATOR = "coordinator"

    /**管理员*/
    const val MANAGER = "manager"

    /**主播*/
    const val ANCHOR = "anchor"

    /**普通用户*/
    const val MEMBER = "member"


    const val NORMAL="normal"

    @MemberMarker
    @JvmStatic
    fun containsAll(includeRoles: List<String>?, excludeRoles: List<String>?): Boolean {
        // With no include roles, the result is true only when there are also no exclude roles;
        // include null with exclude ["anchor"] gives false.
        if (includeRoles.isNullOrEmpty()) {
            return excludeRoles.isNullOrEmpty()
        }
        // Each excluded role must appear in the include list; include ["manager","anchor"] with
        // exclude ["anchor"] gives true.
        excludeRoles?.forEach {
            if (!includeRoles.contains(it)) {
                return false
            }
        }
        return true
    }

    @MemberMarker
    @JvmStatic
    fun isCoordinator(includeRoles: List<String>?): Boolean {
        return includeRoles?.contains(COORDINATOR) == true
    }

    @MemberMarker
    @JvmStatic
    fun isManager(includeRoles: List<String>?): Boolean {
        return includeRoles?.contains(MANAGER) == true
    }

    @MemberMarker
    @JvmStatic
    fun isAnchor(includeRoles: List<String>?): Boolean {
        return includeRoles?.contains(ANCHOR) == true
    }

    @MemberMarker
    @JvmStatic
    fun isMember(includeRoles: List<String>?): Boolean {
        return includeRoles?.contains(MEMBER) == true
    }

    /**
     * Manager is not checked here, so ["manager"] counts as normal but not as a plain member.
     */
    fun isNormal(includeRoles: List<String>?): Boolean {
        return !(isAnchor(includeRoles) || isCoordinator(includeRoles))
    }

    fun isPlainMember(includeRoles: List<String>?): Boolean {
        return !(isAnchor(includeRoles) || isManager(includeRoles) || isCoordinator(includeRoles))
    }
}
